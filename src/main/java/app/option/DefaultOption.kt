/*
 * Implements Option and declares no members of its own.
 */
package app.option

class DefaultOption : Option
