/*
 * Static paging state for one list, read and written directly by callers, with a helper that
 * derives how many pages the rows fill.
 */
package com.jalriza.lions306c2.lions_306c2.utils;

public class EventsPagination {
    public static int PAGE = 0;
    public static int PER_PAGE = 10;
    public static String SEARCH = "";
    public static  int ROW_COUNT = 0;
    public static boolean NO_DATA = true;
    /**
     * Starts again from page 0 with the starting 10 rows a page. NO_DATA keeps its value.
     */
    public static void resetPagination()
    {
        PAGE = 0;
        PER_PAGE = 10;
        SEARCH = "";
        ROW_COUNT = 0;

    }
    /**
     * Pages needed for ROW_COUNT rows: 10 rows at 10 a page give 1, 15 give 2, and 30 give exactly
     * 3.
     */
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
