/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalriza.lions306c2.lions_306c2.utils;

public class ImageDownloader {
}
