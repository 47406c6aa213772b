package com.ixtatia.mm.android.errorhandling.logic.model;

/** The kind of an error, which decides how an OscarErrorAction handles it. */
public interface IErrorType {
}
