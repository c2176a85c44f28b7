/*
 * Implements a_2 by calling URL.openConnection and casting the result, without connecting or
 * setting any request options.
 */
package com.google.firebase.storage.b0.h;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class b_2 implements a_2 {
    @Override
    public HttpURLConnection a(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
