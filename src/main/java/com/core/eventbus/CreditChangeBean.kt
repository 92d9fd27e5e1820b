package com.core.eventbus

/**
 * Posted on EventBus after the credit balance changed; subscribers refresh the credit label.
 */
class CreditChangeBean
