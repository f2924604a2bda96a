/*
 * Marks a MappingParser for screen mappings and adds no members.
 */
package com.valroto.analytics.mapping.parser

interface ScreenMappingParser : MappingParser
