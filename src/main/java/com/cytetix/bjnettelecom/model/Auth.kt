package com.cytetix.bjnettelecom.model

/**
 * Base of the request bodies that identify a customer.
 */
open class Auth
