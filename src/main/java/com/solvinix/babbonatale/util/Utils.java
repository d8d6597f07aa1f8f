package com.solvinix.babbonatale.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Turns the server's created_at ("yyyy-MM-dd HH:mm:ss" or ISO "yyyy-MM-ddTHH:mm:ss...") into
     * a short date such as "24 Dec 2023". A null or unreadable value is returned as given.
     */
    public static String DateFormat(String created_at) {
        if (created_at == null) {
            return null;
        }
        String pattern = created_at.contains("T") ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd HH:mm:ss";
        try {
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(created_at);
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return created_at;
        }
    }
}
