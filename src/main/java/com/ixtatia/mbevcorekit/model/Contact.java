/*
 * Jackson data holder for an operator's name, phone, e-mail and web site; ProviderInfoPresenter
 * shows the last three but not the name.
 */
package com.ixtatia.mbevcorekit.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Contact details of a station operator.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Contact implements Serializable {
    private String name;
    private String phone;
    private String email;
    private String website;
}
