/*
 * Maps an HTTP response's status code to an exception that is returned, not thrown. A 2xx gives
 * null. Each listed 4xx code gives its own ApiExcep.Client subclass, and any 5xx gives
 * ApiExcep.Server. Every other code, including 1xx, 3xx and unlisted 4xx codes, gives a plain
 * Exception with the message "code: N".
 */
package com.hello.sandbox.network;

import okhttp3.Response;

public class ExceptionChecker {

  private static final String TAG = "ExceptionChecker";

  public static Exception check(Response response) {
    Exception exception;
    int code = response.code();
    // Integer division picks the class: 404 / 100 = 4, 503 / 100 = 5, and 302 / 100 = 3, which
    // falls to the default case.
    int codeCategory = code / 100;

    switch (codeCategory) {
      case 2:
        return null;

      case 4:
        switch (code) {
          case 400:
            exception = new ApiExcep.Client.BadRequest(response);
            break;
          case 401:
            exception = new ApiExcep.Client.Unauthorized(response);
            break;
          case 403:
            exception = new ApiExcep.Client.Forbidden(response);
            break;
          case 404:
            exception = new ApiExcep.Client.NotFound(response);
            break;
          case 405:
            exception = new ApiExcep.Client.MethodNotAllowed(response);
            break;
          case 409:
            exception = new ApiExcep.Client.Conflict(response);
            break;
          case 413:
            // 请求实体太大
            exception = new ApiExcep.Client.RequestEntityTooLarge(response);
            break;
          case 410:
            // 资源不可再用，不再维护
            exception = new ApiExcep.Client.Gone(response);
            break;
          case 415:
            // 不支持的媒体类型
            exception = new ApiExcep.Client.UnsupportedMediaType(response);
            break;
          case 418:
            // I'm a teapot
            exception = new ApiExcep.Client.ImATeapot(response);
            break;
          case 422:
            exception = new ApiExcep.Client.UnprocessableEntity(response);
            break;
          // The wait passed to TooManyRequests comes from the X-RateLimit-Reset header and is
          // capped at 10. A header of "30" gives 10 and "3" gives 3. A missing header gives 5. A
          // non-numeric header makes Integer.parseInt throw NumberFormatException out of check.
          case 429:
            final String resetDurationInSecond = response.header("X-RateLimit-Reset");

            if (resetDurationInSecond != null) {
              int restSecond = Integer.parseInt(resetDurationInSecond);
              int limitedSecond = Math.min(restSecond, 10);

              exception = new ApiExcep.Client.TooManyRequests(response, limitedSecond);
            } else {
              exception = new ApiExcep.Client.TooManyRequests(response, /* limitedSecond = */ 5);
            }
            break;
          default:
            exception = new Exception("code: " + code);
            break;
        }
        break;

      case 5:
        exception = new ApiExcep.Server(response);
        break;

      default:
        exception = new Exception("code: " + code);
    }
    return exception;
  }
}
