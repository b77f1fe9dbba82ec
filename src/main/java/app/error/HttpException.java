package app.error;

public class HttpException extends ApiException {

    public static final int HTTP_OK = 200;
    public static final int HTTP_BAD_REQUEST = 400;
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_FORBIDDEN = 403;
    public static final int HTTP_INTERNAL_ERROR = 500;
    public static final int HTTP_UNAVAILABLE = 503;

    public static final int ERROR_CODE_ONE = 1;
    public static final int ERROR_CODE_TWO = 2;
    public static final int ERROR_CODE_THREE = 3;
    public static final int ERROR_CODE_A = 205524993;
    public static final int ERROR_CODE_B = 205524994;

    /**
     * Stays 0 when the two-argument constructor is used.
     */
    public int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Constructor with response data and error code
     *
     * @param message    the http response data of the exception
     * @param errorCode  the api error code,
     * @param statusCode the http response code
     */
    public HttpException(String message, int errorCode, int statusCode) {
        // The API error code goes to ApiException.code, and the HTTP status is kept separately in
        // statusCode.
        this(message, errorCode);
        this.statusCode = statusCode;
    }

    /**
     * Constructor with error code and error message
     *
     * @param message message describe the problem
     * @param code    error code of the exception
     */
    public HttpException(String message, int code) {
        super(message, code);
    }

}
