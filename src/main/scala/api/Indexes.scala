/*
 * Creates typed indexes and computes a stored file's feature histogram, along with the ids of the
 * indexes whose content type equals the file's.
 */
package api

import models.UUID
import play.api.libs.json.Json
import play.api.mvc.{ Action, Controller }
import services.IndexingService

class Indexes extends Controller {

  def index() = Action { request =>
    // name is optional and defaults to an empty string.
    required[String](request, "type")(t => Ok(Json.obj("id" -> IndexingService.create(field[String](request, "name").getOrElse(""), t))))
  }

  def features() = Action { request =>
    required[String](request, "id")(id => withFile(UUID(id)) { file =>
      val (features, indexes) = IndexingService.features(file)
      Ok(Json.obj("features" -> features, "indexes" -> indexes))
    })
  }

}
