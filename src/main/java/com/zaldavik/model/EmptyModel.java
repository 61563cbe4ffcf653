package com.zaldavik.model;

import java.io.Serializable;

/**
 * @Describe class describe 空model
 */

public class EmptyModel implements Serializable {

}
