/*
 * Turns a CustomField list into a Gson JSON string and back; null maps to null both ways, so an
 * absent list stays absent.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@Keep
public class FieldConvertor {

    public String fromFieldList(List<CustomField> list) {
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(list, new TypeToken<List<CustomField>>() {
        }.getType());
    }

    public List<CustomField> toTaxList(String string) {
        if (string == null) {
            return null;
        }
        // The TypeToken keeps the generic element type, so items come back as CustomField objects.
        return new Gson().fromJson(string, new TypeToken<List<CustomField>>() {
        }.getType());
    }
}
