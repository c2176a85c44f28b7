// Stand-in for Firebase Storage's file download task (shrunk name `n`) and its snapshot `a_2`.
package com.google.firebase.storage;

public class n {
    public static class a_2 {
    }
}
