/*
 * Outcome of one manifest parse: parsed data on success, or a failure held as an error object, a
 * code and a message. A result counts as failed when either an error object is set or the code is
 * nonzero, so setFailure with code 0 still reports success. setFailureFrom copies the message and
 * code out of the error's event error.
 */
package com.briridor.virtuososdk.manifestparsing;

import app.neterror.ManifestParserError;

abstract class ParserResult
{
    protected ManifestParserError error;
    protected int errorCode = 0;
    protected String message;
    protected Object data;
    
    public ManifestParserError getError()
    {
        return error;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getMessage()
    {
        return message;
    }
    
    public Object getData()
    {
        return data;
    }

    public boolean hasError()
    {
        return (error != null || errorCode != 0);
    }

    public void setFailure(String message, int errorCode)
    {
        setFailureDetails(null, message, errorCode);
    }

    public void setFailureFrom(ManifestParserError error)
    {
        setFailureDetails(error, error.getEventError().getErrorMessage(), error.getEventError().getErrorCode().value());
    }

    public void setFailureDetails(ManifestParserError error, String message, int errorCode)
    {
        // All three fields are overwritten together, so a later failure call fully replaces an
        // earlier one.
        this.error = error;
        this.errorCode = errorCode;
        this.message = message;
    }
    
}
