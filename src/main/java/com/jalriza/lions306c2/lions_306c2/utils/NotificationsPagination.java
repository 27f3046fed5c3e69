package com.jalriza.lions306c2.lions_306c2.utils;

public class NotificationsPagination {
    public static int PAGE = 0;
    public static int PER_PAGE = 10;
    public static String SEARCH = "";
    public static  int ROW_COUNT = 0;
    public static boolean NO_DATA = true;
    public static void resetPagination()
    {
        PAGE = 0;
        PER_PAGE = 10;
        SEARCH = "";
        ROW_COUNT = 0;

    }
    public static int getNumPages()
    {
        int numPages;
        if (ROW_COUNT <= PER_PAGE ) {
            numPages = 1;
        } else if ((ROW_COUNT % PER_PAGE) == 0) {
            numPages = ROW_COUNT / PER_PAGE;
        } else {
            numPages = ROW_COUNT / PER_PAGE + 1;
        }
        return numPages;
    }
}
