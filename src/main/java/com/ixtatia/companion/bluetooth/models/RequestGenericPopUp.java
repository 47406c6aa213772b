/*
 * Builds the XML of a pop-up request for the head unit. The id, title, body text, image id and
 * timeout are fixed in the constructor, and up to three button slots can be filled through the
 * setters before serialize is called. serialize writes each filled slot in slot order as a button
 * element and nests that list after the header and body text.
 */
package com.ixtatia.companion.bluetooth.models;

/**
 * Shows a generic pop-up on the head unit; buttons are added in the order first, second, third.
 */
public class RequestGenericPopUp {

    private final String id;
    private final String title;
    private final String text;
    private final String imageId;
    private final int timeout;
    /**
     * Each slot holds {label, buttonId, action}, and a null slot means no button. Setting only the
     * third slot still yields one button.
     */
    private final String[][] buttons = new String[3][];

    public RequestGenericPopUp(String id, String title, String text, String imageId, int timeout) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imageId = imageId;
        this.timeout = timeout;
    }

    public void setFirstButton(String label, String buttonId, String action) {
        buttons[0] = new String[]{label, buttonId, action};
    }

    public void setSecondButton(String label, String buttonId, String action) {
        buttons[1] = new String[]{label, buttonId, action};
    }

    public void setThirdButton(String label, String buttonId, String action) {
        buttons[2] = new String[]{label, buttonId, action};
    }

    public String serialize() {
        Xml buttonsXml = new Xml(ModelConstants.BUTTONS_XMLTAG);
        for (String[] button : buttons) {
            if (button != null) {
                // attr drops a null id or action. The label goes in through child, which appends
                // raw text, so it is escaped here first; escape calls replace on it, so the label
                // must be non-null.
                buttonsXml.child(new Xml(ModelConstants.BUTTON_XMLTAG).attr(ModelConstants.ID_XMLTAG, button[1])
                        .attr("action", button[2]).child(Xml.escape(button[0])).build());
            }
        }
        // A null id or imageId leaves out its attribute, and a null title or text leaves out its
        // element. The buttons element is always added, and with no buttons it builds as a
        // self-closing tag.
        return new Xml(ModelConstants.REQUEST_GENERIC_POPUP_XMLTAG)
                .attr(ModelConstants.ID_XMLTAG, id)
                .attr(ModelConstants.IMAGE_IDENTIFIER_XMLTAG, imageId)
                .attr(ModelConstants.TIMEOUT_XMLTAG, timeout)
                .text(ModelConstants.HEADER_TEXT_XMLTAG, title)
                .text(ModelConstants.BODY_TEXT_XMLTAG, text)
                .child(buttonsXml.build())
                .build();
    }
}
