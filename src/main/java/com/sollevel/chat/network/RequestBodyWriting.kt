/*
 * Bundles a prompt with a request id and a template id.
 */
package com.sollevel.chat.network

data class RequestBodyWriting(val prompt:PromptWriting,val reqId: String,val templateId: String = "10002")
