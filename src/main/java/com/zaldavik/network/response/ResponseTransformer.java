/*
 * Turns server envelopes into plain values for RxJava chains, applied through compose. Each
 * handleResult variant first rewrites upstream failures with toApiException, then uses isSuccess
 * to choose between emitting the payload and failing with an ApiException that carries the
 * envelope's code and message. The variants differ only in where the payload sits and what
 * replaces missing data; handleResultPublic applies only the error rewriting.
 */
package com.zaldavik.network.response;

import com.google.gson.JsonParseException;
import com.zaldavik.constants.Constants;
import com.zaldavik.network.Exception.ApiException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import retrofit2.HttpException;

/**
 * Unwraps the envelopes: a success code passes data on, anything else (another code, an HTTP
 * error, a parse error) becomes an ApiException.
 */
public class ResponseTransformer {

    /**
     * onErrorResumeNext sits before flatMap, so it sees only transport and parsing failures; the
     * ApiException raised for a failing code passes downstream untouched.
     */
    public static <T> ObservableTransformer<Response<T>, T> handleResult() {
        // RxJava does not allow null items; a success without data passes "" on.
        return upstream -> upstream.onErrorResumeNext(ResponseTransformer.<Response<T>>toApiException())
                .flatMap(r -> isSuccess(r.getCode())
                        ? Observable.just(r.getData() != null ? r.getData() : (T) "")
                        : Observable.<T>error(new ApiException(r.getCode(), r.getMsg())));
    }

    public static <T> ObservableTransformer<ResponseArray<T>, List<T>> handleResultArray() {
        // A missing list becomes an empty ArrayList, so a success always emits a non-null list.
        return upstream -> upstream.onErrorResumeNext(ResponseTransformer.<ResponseArray<T>>toApiException())
                .flatMap(r -> isSuccess(r.getCode())
                        ? Observable.just(r.getData() != null ? r.getData() : new ArrayList<T>())
                        : Observable.<List<T>>error(new ApiException(r.getCode(), r.getMsg())));
    }

    public static <T> ObservableTransformer<ResponseOtherOne<T>, List<T>> handleResultOtherOne() {
        // The payload is nested as data.getList(); null data and a null list both yield an empty
        // list, so a success envelope with data but no list emits [].
        return upstream -> upstream.onErrorResumeNext(ResponseTransformer.<ResponseOtherOne<T>>toApiException())
                .flatMap(r -> isSuccess(r.getCode())
                        ? Observable.just(r.getData() != null && r.getData().getList() != null
                        ? r.getData().getList() : new ArrayList<T>())
                        : Observable.<List<T>>error(new ApiException(r.getCode(), r.getMsg())));
    }

    /** For answers without the envelope: only errors are turned into ApiException. */
    public static <T> ObservableTransformer<T, T> handleResultPublic() {
        return upstream -> upstream.onErrorResumeNext(ResponseTransformer.<T>toApiException());
    }

    /**
     * The envelope's code is the argument to equals, never the receiver, so a null code is
     * compared rather than dereferenced and counts as failure.
     */
    private static boolean isSuccess(String code) {
        return Constants.FLAG_REPONSE_SUCCESS.equals(code) || Constants.FLAG_REPONSE_SUCCESS_NEW.equals(code);
    }

    /**
     * Checks run in order and the first match wins; an existing ApiException is passed on so it is
     * not wrapped twice. An HTTP 404 becomes code "404", and any other Throwable gets code "1000"
     * with its message, or "null" when there is none.
     */
    private static <R> Function<Throwable, Observable<R>> toApiException() {
        return e -> {
            if (e instanceof ApiException) {
                return Observable.error(e);
            }
            if (e instanceof HttpException) {
                return Observable.error(new ApiException(String.valueOf(((HttpException) e).code()), "网络错误"));
            }
            if (e instanceof JsonParseException) {
                return Observable.error(new ApiException("1001", "解析错误"));
            }
            if (e instanceof IOException) {
                return Observable.error(new ApiException("1002", "网络连接失败"));
            }
            return Observable.error(new ApiException("1000", String.valueOf(e.getMessage())));
        };
    }
}
