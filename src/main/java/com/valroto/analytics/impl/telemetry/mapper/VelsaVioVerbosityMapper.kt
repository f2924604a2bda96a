/*
 * Translates the logging Verbosity levels one-to-one into the telemetry enum's VelsaVioVerbosity
 * levels of the same name.
 */
package com.valroto.analytics.impl.telemetry.mapper

import com.valroto.android.velsavio.telemetry.enums.Enum
import logging.Verbosity

class VelsaVioVerbosityMapper {

    fun mapFrom(incoming: Verbosity): Enum.VelsaVioVerbosity = 
        when(incoming){
            Verbosity.VERBOSE -> Enum.VelsaVioVerbosity.VERBOSE
            Verbosity.DEBUG -> Enum.VelsaVioVerbosity.DEBUG  
            Verbosity.INFO -> Enum.VelsaVioVerbosity.INFO 
            Verbosity.WARN -> Enum.VelsaVioVerbosity.WARN 
            Verbosity.ERROR -> Enum.VelsaVioVerbosity.ERROR
            Verbosity.ASSERT -> Enum.VelsaVioVerbosity.ASSERT 
        }

    fun mapTo(outgoing: Enum.VelsaVioVerbosity): Verbosity {
        TODO("Not yet implemented")
    }
    
}
