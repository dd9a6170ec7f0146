/*
 * Stores uploaded thumbnails in their own map, apart from Files.all, so the file endpoints don't
 * see them, and lists or removes them by id.
 */
package api

import models.UUID
import play.api.libs.json.Json
import play.api.mvc.{ Action, Controller }
import services.Files

class Thumbnails extends Controller {

  def uploadThumbnail() = Action(parse.multipartFormData) { request =>
    upload(request) { thumbnail =>
      Files.thumbnails(thumbnail.id) = thumbnail
      Ok(Json.obj("id" -> thumbnail.id))
    }
  }

  def list() = Action(Ok(Json.toJson(Files.thumbnails.values.toSeq.map(t => Json.obj("id" -> t.id, "name" -> t.name, "contentType" -> t.contentType)))))

  /**
   * remove returns the removed entry; None gives 404.
   */
  def removeThumbnail(id: UUID) = Action(Files.thumbnails.remove(id).fold(NotFound(reason("no such thumbnail")))(_ => Ok(Json.obj("removed" -> id))))

}
