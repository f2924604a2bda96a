/*
 * Empty marker interface that the backplane, engine and queue observer interfaces all extend.
 */
package com.privoza.delta.offlinevideo.observers

interface Observer
