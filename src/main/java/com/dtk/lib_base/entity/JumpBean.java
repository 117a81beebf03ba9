package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * Where a tap leads: jump_type names the page kind (see JumpUtil), jump_value its id, tag or address, and
 * jump_title the title the page shows.
 */
public class JumpBean implements Serializable {
    private int jump_type;
    private String jump_value;
    private String jump_title;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public String getJump_title() {
        return jump_title;
    }
}
