/*
 * Test-tag strings that composables attach with testTag so UI tests can find specific nodes; every
 * value here is distinct.
 */
package com.galrelor.progresstracking.ui.compose

// Tests group tag
const val TAG_BADGE_COLOR = "badge_color"
const val TAG_BELT_COLOR = "belt_color"
const val TAG_CLASSES_COUNT = "classes_count"
const val TAG_CLASSES_TEXT = "classes_text"
const val TAG_COURSES_COUNT = "courses_count"
const val TAG_COURSE_NAME = "course_name"
const val TAG_PROGRESS_INDICATOR = "progress_indicator"
const val TAG_RANK_NAME = "rank_name"
