/*
 * Merges ErrorItems and fills {name} placeholders in their title and message. fillPlaceholders
 * wraps a lambda in a BaseEvent for fillPlaceHolders. That step sends each nullable text through a
 * private helper, which finds {word} tokens, maps each name without its braces, then replaces the
 * tokens. All other fields are copied unchanged.
 */
@file:JvmName("ErrorMappingKt")

package com.privoza.delta.configuration.models

import mapping.BaseEvent

fun ErrorItem.isEmptyResponseError() = code == "FEA-C002"

/**
 * The argument wins field by field: any non-null field of merge replaces this one's, and code
 * always comes from merge. If either side is null, the other is returned as is.
 */
fun ErrorItem?.or(merge: ErrorItem?): ErrorItem? {
    return if(this == null){
        merge
    } else if(merge == null) {
        this
    } else {
        ErrorItem(
            code = merge.code,
            title = merge.title ?: title,
            message = merge.message ?: message,
            positiveButton = merge.positiveButton ?: positiveButton,
            negativeButton = merge.negativeButton ?: negativeButton,
            subErrors = merge.subErrors ?: subErrors
        )
    }
}

/**
 * With no mapper, this item is returned unchanged.
 */
fun ErrorItem.fillPlaceholders(mapper: ((placeHolder: String) -> String)? = null): ErrorItem {
    return mapper?.let {
        val errorMap = object : BaseEvent {
            override fun map(param: String): String {
                return mapper(param)
            }
        }

        fillPlaceHolders(errorMap)
    } ?: this
}

fun ErrorItem.fillPlaceHolders(errorMapper: BaseEvent): ErrorItem {
    return copy(
        title = title.fillPlaceholders(errorMapper),
        message = message.fillPlaceholders(errorMapper)
    )
}

private fun String?.fillPlaceholders(paramMapping: BaseEvent): String? {
    return if(this == null) null else {

        val placeHolders = findPlaceHolders()
            .associateWith {
                //Remove curly braces from place holders
                val placeHolder = it.drop(1).dropLast(1)
                paramMapping.map(placeHolder) //Now place holder is sent w\o `{}`
            }

        this.fillPlaceholders(placeHolders)
    }
}

/**
 * Matches braces around one or more word characters, so "Hi {user}, {user}" yields two "{user}"
 * entries.
 */
fun String?.findPlaceHolders(): List<String> {
    return if (this == null) emptyList() else """\{\w+\}""".toRegex()
        .findAll(this).map { it.value }.toList()
}

private fun String.fillPlaceholders(map: Map<String, String>): String {
    var answer: String = this

    for((key, value) in map){
        // replace swaps every occurrence, so one map entry covers a repeated placeholder.
        answer = answer.replace(key, value)
    }

    return answer
}
