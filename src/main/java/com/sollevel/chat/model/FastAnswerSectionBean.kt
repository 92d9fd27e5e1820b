/*
 * Wraps any payload as a section-list entry, flagged as either a header row or an ordinary item.
 */
package com.sollevel.chat.model

import com.chad.library.adapter.base.entity.SectionEntity

class FastAnswerSectionBean : SectionEntity {

    override val isHeader: Boolean
    val `object`: Any

    constructor(isHeader: Boolean, `object`: Any) {
        this.`object` = `object`
        this.isHeader = isHeader
    }

}
