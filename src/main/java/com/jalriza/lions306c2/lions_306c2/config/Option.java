package com.jalriza.lions306c2.lions_306c2.config;

/**
 * A spinner choice: key is the code sent to the server, value the text shown.
 */
public class Option {
    public String key;
    public String value;

    public Option(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
