/*
 * Pairs an id and a type name, under TLV tags 1 and 2, with an untagged Byte type that only
 * setType fills.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

import java.io.Serializable;

@TlvVoMsg
public class TypeInfo extends TlvSignal implements Serializable
{
  private Byte    type;
  @TlvSignalField(tag = 1)
  private Integer id;
  @TlvSignalField(tag = 2)
  private String  typeName;

  public TypeInfo() {
    super();
  }

  public Integer getId() {
    return id;
  }

  public Byte getType() {
    return type;
  }

  public String getTypeName() {
    return this.typeName;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setType(Byte type) {
    this.type = type;
  }

  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }

  @Override
  public String toString() {
    // Labels the output AuthorTypeInfo and leaves out type, so the text shows only id and
    // typeName.
    return "AuthorTypeInfo" + "{" + "id=" + id + ", typeName='" + typeName + '\'' + '}';
  }
}
