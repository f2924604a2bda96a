package com.valroto.android.velsavio.common.analytics.client

/**
 * Class-name prefix of the JUnit test runner.
 */
private const val UNIT_TESTS_ORG_JUNIT = "org.junit."
/**
 * Messages for the argument checks on client setup: the recurring time and minimum queue size must
 * be above zero, and the maximum must exceed the minimum.
 */
private const val ERROR_MESSAGE_RECURRING_ILLEGAL_ARGUMENT_EXCEPTION =
        "Recurring task time must be greater than 0."
private const val ERROR_MESSAGE_MAX_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION =
        "Maximum queue size must be greater than minimum queue size."
private const val ERROR_MESSAGE_MIN_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION =
        "Minimum queue size must be greater than 0."
private const val ERROR_MESSAGE_URL_ILLEGAL_ARGUMENT_EXCEPTION =
        "`URL` is empty or invalid. Must provide the `URL` of the analytic service you are using."
private const val ERROR_MESSAGE_API_KEY_ILLEGAL_ARGUMENT_EXCEPTION =
        "`ApiKey` is empty or invalid. Must provide the tokens of the analytic service you are using. " +
                "Fes requires an `ApiKey`. Datadog requires a `ClientToken`."
