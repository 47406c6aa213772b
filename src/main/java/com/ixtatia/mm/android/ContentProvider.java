/*
 * Serves a single PDF bundled in the app's assets through one content URI fixed in onCreate. Only
 * that exact URI is accepted: getType reports its MIME type, openAssetFile hands back a descriptor
 * for the asset, and query opens the same descriptor to report the file's display name and length.
 * Writes change nothing.
 */
package com.ixtatia.mm.android;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.Function;
import com.ixtatia.mm.android.util.Iterables;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ContentProvider extends android.content.ContentProvider {
    private static final List<String> COLUMNS = Arrays.asList(
            OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE);

    /**
     * Stays Uri.EMPTY until onCreate builds the real URI; matching is by exact equality, so a URI
     * with an extra path segment or query string is refused.
     */
    private Uri validUri = Uri.EMPTY;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        validUri = Uri.parse("content://" + context.getPackageName() + "/legal_information.pdf");

        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Copied so retainAll below can trim it without touching the shared constant list; with a
        // null projection both columns are returned, display name first.
        List<String> columns = new ArrayList<>(COLUMNS);
        if (projection != null) {
            // Narrow the list of available columns to match the request.
            columns.retainAll(Arrays.asList(projection));
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[columns.size()]));

        try {
            // An unknown URI throws FileNotFoundException here, which is caught below, so the
            // caller gets a cursor with the column headers but no rows.
            final AssetFileDescriptor pdf = openAssetFile(uri, "r");

            cursor.addRow(Iterables.map(columns, new Function<Object, String>() {
                @Override
                public Object call(String columnName) {
                    Object columnValue;

                    switch (columnName) {
                        case OpenableColumns.DISPLAY_NAME:
                            columnValue = AppResources.getString(R.string.Asset_LegalInformationFile_Android);
                            break;
                        case OpenableColumns.SIZE:
                            columnValue = pdf.getLength();
                            break;
                        default:
                            // The column list is always a subset of COLUMNS, so this branch is
                            // reached only if a name is added there without a matching case.
                            throw new RuntimeException("'columns' does not include: " + columnName);
                    }

                    return columnValue;
                }
            }));
            pdf.close();
        } catch (FileNotFoundException e) {
            Timber.i(e, "error getting asset");
        } catch (IOException e) {
            Timber.w(e, "error closing asset");
        }

        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return uri.equals(validUri) ? "application/pdf" : null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: insert returns null, and delete and update report zero
        // affected rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (!uri.equals(validUri)) {
            throw new FileNotFoundException();
        }

        try {
            AssetManager assetManager = getContext().getAssets();
            // The asset is located by the name held in a string resource, not by the URI path, and
            // the mode argument is not consulted.
            return assetManager.openFd(AppResources.getString(R.string.Asset_LegalInformationFile_Android));
        } catch (FileNotFoundException e) {
            Timber.e(e, "Failed to open legal info pdf asset");
            throw e;
        } catch (IOException e) {
            Timber.e(e, "Failed to open legal info pdf asset");
            // The overridden signature only permits FileNotFoundException, so other I/O failures
            // are rewrapped, keeping the message.
            throw new FileNotFoundException(e.getMessage());
        }
    }
}
