/*
 * Declares an empty interface with no members, usable only as a type tag.
 */
package com.dravator.basic.common.utils

interface ThrottleMarker
