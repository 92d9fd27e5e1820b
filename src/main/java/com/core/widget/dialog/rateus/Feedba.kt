/*
 * Declares an empty class with no members or behavior.
 */
package com.core.widget.dialog.rateus

class Feedba
