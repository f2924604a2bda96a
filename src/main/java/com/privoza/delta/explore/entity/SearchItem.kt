/*
 * Pairs a search entry's id with its name. Data-class equality compares both fields.
 */
package com.privoza.delta.explore.entity

data class SearchItem(val id: String, val name: String)
