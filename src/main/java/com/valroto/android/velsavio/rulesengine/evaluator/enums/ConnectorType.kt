package com.valroto.android.velsavio.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * Logical connectors joining the conditions of a rule. The string is the connector as written in
 * a lowercased rule, which toString returns.
 */
enum class ConnectorType(private val connector: String) {

    AND("and"),
    OR("or");

    override fun toString(): String {
        return connector
    }
}

val connectorOperatorSetOf: EnumSet<ConnectorType> = EnumSet.allOf(ConnectorType::class.java)
