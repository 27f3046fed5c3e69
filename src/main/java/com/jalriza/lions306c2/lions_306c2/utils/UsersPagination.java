/*
 * Holds paging state for a user list in static fields shared across the process and derives the
 * page count from them.
 */
package com.jalriza.lions306c2.lions_306c2.utils;

public class UsersPagination {
    public static int PAGE = 0;
    public static int PER_PAGE = 25;
    public static String SEARCH = "";
    public static int ROW_COUNT = 0;
    public static boolean NO_DATA = true;
    /**
     * Leaves NO_DATA unchanged.
     */
    public static void resetPagination(){
        PAGE = 0;
        PER_PAGE = 25;
        SEARCH = "";
        ROW_COUNT = 0;
    }
    public static int getNumPages(){
        int pages;
        // Zero or up to 25 rows count as one page.
        if (ROW_COUNT <= PER_PAGE){
            pages = 1;
        }else{
            // Rounds up, for example 60 rows at 25 per page gives 2 plus 1 = 3 pages.
            pages = ROW_COUNT / PER_PAGE;
            if (ROW_COUNT % PER_PAGE > 0){
                pages+=1;
            }
        }
        return pages;
    }
}
