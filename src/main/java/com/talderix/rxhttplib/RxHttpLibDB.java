package com.talderix.rxhttplib;

import c.r.e_2;

/**
 * Abstract database type; RxHttpLibDB_Impl supplies the schema for the DownloadInfo table.
 */
public abstract class RxHttpLibDB extends e_2 {
}
