package com.braralor.parser;

import com.alibaba.fastjson.JSON;
import com.braralor.model.ResponseResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.parse.Parser;

/**
 * Parses the server's envelope {"code": 0, "message": "...", "result" | "data": ...} into T.
 * A code other than 0 (or an HTTP error status) becomes a ResponseException with that code; an
 * empty result becomes a ResponseException with code 0. The type comes from the constructor's
 * Class, or, for an anonymous subclass such as new ResponseParser<List<X>>(){}, from its type
 * argument.
 */
public class ResponseParser<T> implements Parser<T> {

    private static final Gson GSON = new Gson();
    protected Type mType;

    protected ResponseParser() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    public ResponseParser(Class<?> type) {
        mType = type;
    }

    public ResponseParser(Type type) {
        mType = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onParse(Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) {
            throw new ResponseException(response.code(), "服务器异常(" + response.code() + ")");
        }
        ResponseResult result;
        try {
            result = JSON.parseObject(body, ResponseResult.class);
        } catch (Exception e) {
            throw new ResponseException(-1, "数据异常，请稍后重试");
        }
        if (result == null) {
            throw new ResponseException(-1, "数据异常，请稍后重试");
        }
        if (result.getCode() != 0) {
            throw new ResponseException(result.getCode(), result.getMessage());
        }
        String data = result.getData();
        if (mType == String.class) {
            return (T) data;
        }
        if (data.isEmpty()) {
            throw new ResponseException(0, result.getMessage());
        }
        return GSON.fromJson(data, TypeToken.get(mType).getType());
    }

    /**
     * A reply the app treats as an error; ErrorInfo reads its code.
     */
    public static class ResponseException extends IOException {
        private final int code;

        public ResponseException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
