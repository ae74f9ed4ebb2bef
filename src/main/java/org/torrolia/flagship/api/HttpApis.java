package org.torrolia.flagship.api;

/**
 * Holds the three Retrofit apis. Written in Java so Kotlin callers can use both apis.getShrm()
 * and apis.shrm.
 */
public class HttpApis {
    private final ShrmApi shrm;
    private final UserApi user;
    private final SearchApi searchApi;

    public HttpApis(ShrmApi shrm, UserApi user, SearchApi searchApi) {
        this.shrm = shrm;
        this.user = user;
        this.searchApi = searchApi;
    }

    public ShrmApi getShrm() {
        return shrm;
    }

    public UserApi getUser() {
        return user;
    }

    public SearchApi getSearchApi() {
        return searchApi;
    }
}
