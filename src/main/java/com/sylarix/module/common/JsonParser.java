package com.sylarix.module.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the Result text of a reply into beans; beans need only private fields.
 */
public class JsonParser<T> {

    /**
     * Returns null for null or empty text.
     */
    public T fromJson(String json, Class<T> cls) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        return JSON.parseObject(json, cls, Feature.SupportNonPublicField);
    }

    /**
     * Returns an empty list for null or empty text.
     */
    public List<T> fromJsonList(String json, Class<T> cls) {
        if (json == null || json.trim().length() == 0) {
            return new ArrayList<T>();
        }
        Type type = new ParameterizedTypeImpl(new Type[]{cls}, null, List.class);
        List<T> list = JSON.parseObject(json, type, Feature.SupportNonPublicField);
        return list == null ? new ArrayList<T>() : list;
    }
}
