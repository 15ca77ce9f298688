/*
 * Gives each failed HTTP answer its own exception type, grouped under Client for 4xx and Server
 * for 5xx. A caller can catch a whole group or a single status. Every type keeps the okhttp
 * Response and puts its status code in the message. Each Client subclass stands for the status its
 * HTTP name gives, such as 404 for NotFound. Only TooManyRequests adds data: the wait in seconds.
 */
package com.hello.sandbox.network;

import okhttp3.Response;

/** A failed answer from the server, by its HTTP status: 4xx the request's fault, 5xx the server's. */
public class ApiExcep extends Exception {
    /**
     * The whole response is kept, so a handler can read its headers or body.
     */
    public final Response response;

    public ApiExcep(Response response) {
        // The message holds only the status, for example "code: 404".
        super("code: " + response.code());
        this.response = response;
    }

    /** 4xx. */
    public static class Client extends ApiExcep {
        public Client(Response response) {
            super(response);
        }

        public static class BadRequest extends Client {
            public BadRequest(Response response) {
                super(response);
            }
        }

        public static class Unauthorized extends Client {
            public Unauthorized(Response response) {
                super(response);
            }
        }

        public static class Forbidden extends Client {
            public Forbidden(Response response) {
                super(response);
            }
        }

        public static class NotFound extends Client {
            public NotFound(Response response) {
                super(response);
            }
        }

        public static class MethodNotAllowed extends Client {
            public MethodNotAllowed(Response response) {
                super(response);
            }
        }

        public static class Conflict extends Client {
            public Conflict(Response response) {
                super(response);
            }
        }

        public static class RequestEntityTooLarge extends Client {
            public RequestEntityTooLarge(Response response) {
                super(response);
            }
        }

        public static class Gone extends Client {
            public Gone(Response response) {
                super(response);
            }
        }

        public static class UnsupportedMediaType extends Client {
            public UnsupportedMediaType(Response response) {
                super(response);
            }
        }

        public static class ImATeapot extends Client {
            public ImATeapot(Response response) {
                super(response);
            }
        }

        public static class UnprocessableEntity extends Client {
            public UnprocessableEntity(Response response) {
                super(response);
            }
        }

        /** 429: the request may be tried again after limitedSecond seconds. */
        public static class TooManyRequests extends Client {
            /**
             * The number of seconds, as given by whoever builds the exception; nothing here reads
             * it from the response.
             */
            public final int limitedSecond;

            public TooManyRequests(Response response, int limitedSecond) {
                super(response);
                this.limitedSecond = limitedSecond;
            }
        }
    }

    /** 5xx. */
    public static class Server extends ApiExcep {
        public Server(Response response) {
            super(response);
        }
    }
}
