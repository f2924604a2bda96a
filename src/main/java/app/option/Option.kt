/*
 * Declares the Option type with no members; the three option classes implement it.
 */
package app.option

interface Option
