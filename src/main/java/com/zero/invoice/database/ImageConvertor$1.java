package com.zero.invoice.database;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<String> at runtime so Gson returns a typed list of strings.
 */
final class ImageConvertor$1 extends TypeToken<List<String>> {
    public ImageConvertor$1() {}
}
