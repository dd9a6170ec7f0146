/*
 * Wraps any id string without a format check and writes it as a JSON string.
 */
package models

import play.api.libs.json.{ JsString, Writes }

case class UUID(stringify: String)

object UUID {
  def generate = UUID(java.util.UUID.randomUUID.toString)
  implicit val writes: Writes[UUID] = Writes(id => JsString(id.stringify))
}
