/*
 * Declares hooks that run composable content, each taking that content, a ComposerHandle and an
 * int offset, with one hook gated by a boolean condition.
 */
package app.compose;

import kotlin.jvm.functions.Function2;

import composition.ComposerHandle;

import functions.ComposableFunction3;

public interface ComposeActions {

    void runAction(Function2 action, ComposerHandle composer, int offset);

    void runConditional(boolean condition, Function2 content, ComposerHandle composer, int offset);

    void runDialog(Function2 dialog, ComposerHandle composer, int offset);

    void runNavigation(ComposableFunction3 content, ComposerHandle composer, int offset);
}
