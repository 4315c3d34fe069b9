/*
 * Declares no members; DialogManager's callback takes it as the share argument.
 */
package com.evvalio.unlock.utils;

public class ShowShare {
}
