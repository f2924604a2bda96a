/*
 * Marks a MappingParser for event mappings and adds no members.
 */
package com.valroto.analytics.mapping.parser

interface EventMappingParser : MappingParser
