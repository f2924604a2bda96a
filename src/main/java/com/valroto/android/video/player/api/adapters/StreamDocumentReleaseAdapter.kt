/*
 * Maps two kinds of source records into ParcelableStreamDocumentRelease objects with identical
 * handling: the format string picks a FormatType, and missing values become empty or zero
 * defaults. Both functions keep the list's order and size one-to-one.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.velsavio.metadata.api.responses.common.DocumentRelease
import com.valroto.android.video.player.api.entities.AssetFilmStrips
import com.valroto.android.video.player.args.ParcelableStreamDocumentRelease
import com.valroto.android.video.player.args.StreamDocumentRelease

fun convertToStreamDocument(documentReleaseList: List<DocumentRelease>): List<StreamDocumentRelease> =
    documentReleaseList.map {
        // A null url becomes an empty string, and a null width, height or aspect ratio becomes 0
        // or 0.0, so a missing dimension looks the same as a zero one.
        ParcelableStreamDocumentRelease(
            when (it.format) {
                // The match is exact and case-sensitive against the enum constant names, so a
                // lowercase "filmstrip" or a null format falls to Invalid rather than Unknown.
                StreamDocumentRelease.FormatType.Filmstrip.name -> StreamDocumentRelease.FormatType.Filmstrip
                StreamDocumentRelease.FormatType.SCC.name -> StreamDocumentRelease.FormatType.SCC
                StreamDocumentRelease.FormatType.Unknown.name -> StreamDocumentRelease.FormatType.Unknown
                StreamDocumentRelease.FormatType.XML.name -> StreamDocumentRelease.FormatType.XML
                else -> StreamDocumentRelease.FormatType.Invalid
            },
            it.url ?: "",
            it.width?.toInt() ?: 0,
            it.height?.toInt() ?: 0,
            it.aspectRatio?.toDouble() ?: 0.toDouble()
        )
    }

/**
 * Same mapping as convertToStreamDocument but applied to AssetFilmStrips; any change to the format
 * matching or defaults has to be made in both functions.
 */
fun convertToStreamDocumentList(documentReleaseList: List<AssetFilmStrips>): List<StreamDocumentRelease> =
    documentReleaseList.map {
        ParcelableStreamDocumentRelease(
            when (it.format) {
                StreamDocumentRelease.FormatType.Filmstrip.name -> StreamDocumentRelease.FormatType.Filmstrip
                StreamDocumentRelease.FormatType.SCC.name -> StreamDocumentRelease.FormatType.SCC
                StreamDocumentRelease.FormatType.Unknown.name -> StreamDocumentRelease.FormatType.Unknown
                StreamDocumentRelease.FormatType.XML.name -> StreamDocumentRelease.FormatType.XML
                else -> StreamDocumentRelease.FormatType.Invalid
            },
            it.url ?: "",
            it.width?.toInt() ?: 0,
            it.height?.toInt() ?: 0,
            it.aspectRatio?.toDouble() ?: 0.toDouble()
        )
    }
