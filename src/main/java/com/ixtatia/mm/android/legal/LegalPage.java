/*
 * Lists the legal documents, tying each HTML file name to a title string resource and a raw
 * content resource, and maps file names back to pages or to a URI.
 */
package com.ixtatia.mm.android.legal;

import android.net.Uri;

import com.ixtatia.mm.android.R;

public enum LegalPage {
  APP_DESCRIPTION("app_description.html", R.string.Legal_AppDescription, R.raw.app_description),
  TERMS_OF_USE("terms_of_use.html", R.string.Legal_TermsOfUse, R.raw.terms_of_use),
  DATA_PROTECTION("data_protection.html", R.string.Legal_DataProtection, R.raw.data_protection),
  FREE_AND_OPEN_SOURCE("open_source_software.html", R.string.Legal_FreeAndOpenSourceSoftware, R.raw.open_source_software),
  THIRD_PARTY_CONTENT("third_party_content.html", R.string.Legal_ThirdPartyContent, R.raw.third_party_content),
  LEGAL_NOTICES("legal_notices.html", R.string.Legal_LegalNotices, R.raw.legal_notices),
  LEGAL_PROVIDER("legal_provider.html", R.string.Legal_Provider, R.raw.legal_provider),;

  private final int titleResId;
  private final int contentResId;
  private final String fileName;

  /**
   * Arguments arrive as file name, title, content, which differs from the order the fields are
   * declared in.
   */
  LegalPage(String fileName, int titleResId, int contentResId) {
    this.fileName = fileName;
    this.titleResId = titleResId;
    this.contentResId = contentResId;
  }

  /**
   * Linear, case-sensitive scan: "terms_of_use.html" yields TERMS_OF_USE, while
   * "Terms_Of_Use.html" or null throws EnumConstantNotPresentException.
   */
  public static LegalPage fromFileName(final String fileName) {
    for (final LegalPage legalPage : LegalPage.values()) {
      if (legalPage.fileName.equals(fileName)) return legalPage;
    }
    throw new EnumConstantNotPresentException(LegalPage.class, fileName);
  }

  public int getContentResId() {
    return contentResId;
  }

  public int getTitleResId() {
    return titleResId;
  }

  /**
   * Prefixes the file name with a fixed custom scheme, so for LEGAL_NOTICES the parsed URI's host
   * is "legal_notices.html".
   */
  public Uri getUri() {
    return Uri.parse("mercedes-me://" + getFileName());
  }

  public String getFileName() {
    return fileName;
  }
}
