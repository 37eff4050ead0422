/*
 * Abstract Room database type; RxHttpLibDB_Impl supplies its table and opening logic.
 */
package com.talderix.rxhttplib;

import androidx.room.RoomDatabase;

public abstract class RxHttpLibDB extends RoomDatabase {
}
