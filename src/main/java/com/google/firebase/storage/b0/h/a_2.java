/*
 * Single-method interface that turns a URL into an HttpURLConnection and may throw IOException.
 */
package com.google.firebase.storage.b0.h;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public interface a_2 {
    HttpURLConnection a(URL url) throws IOException;
}
