/*
 * Stores the raw configuration JSON in one app-private file and reads it back parsed as a
 * DcgConfig. What save writes is returned by later getConfig calls until clear deletes the file.
 */
package com.privoza.delta.configuration.repository

import android.content.Context

import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.helper.AppFileHelper
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.inject.ApplicationContext

import java.io.IOException

import javax.inject.Inject

private const val SAVED_CONFIG_FILE_NAME = "saved_config.json"

class DcgConfigPersistence @Inject constructor(
        @ApplicationContext private val context: Context,
        private val parser: JsonParser) : ConfigPersistence
{
    @Throws(IOException::class)
    override fun save(json: String)
    {
        AppFileHelper.writeToFile(context, SAVED_CONFIG_FILE_NAME, json)
    }

    @Throws(IOException::class)
    override fun getConfig(): DcgConfig?
    {
        // The app's file list is checked first, so when nothing has been saved yet the method
        // returns null without attempting a read.
        if (SAVED_CONFIG_FILE_NAME in context.fileList())
        {
            val config = AppFileHelper.readFromFile(context, SAVED_CONFIG_FILE_NAME)
            return parser.fromJson(config, DcgConfig::class.java)
        }

        return null
    }

    override fun clear() {
        context.deleteFile(SAVED_CONFIG_FILE_NAME)
    }
}
