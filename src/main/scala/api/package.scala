/*
 * Shared controller helpers: JSON error bodies, reading fields from a JSON body, and answering 400
 * or 404 for a missing field, file or upload part before the given answer runs.
 */
import models.UUID
import play.api.libs.Files.TemporaryFile
import play.api.libs.json.{ Json, Reads }
import play.api.mvc.{ AnyContent, MultipartFormData, Request, Result }
import play.api.mvc.Results.{ BadRequest, NotFound }
import services.{ FileEntry, Files }

package object api {

  def reason(text: String) = Json.obj("error" -> text)

  /**
   * None when the body isn't JSON, lacks the key, or holds a value T can't read.
   */
  def field[T: Reads](request: Request[AnyContent], name: String) = request.body.asJson.flatMap(json => (json \ name).asOpt[T])

  def required[T: Reads](request: Request[AnyContent], name: String)(answer: T => Result) =
    field[T](request, name).fold(BadRequest(reason(name + " is required")))(answer)

  def withFile(id: UUID)(answer: FileEntry => Result) = Files.all.get(id).fold(NotFound(reason("no such file")))(answer)

  def upload(request: Request[MultipartFormData[TemporaryFile]])(answer: FileEntry => Result) =
    request.body.file("File").fold(BadRequest(reason("File part is required"))) { part =>
      // The part is read into memory under a fresh id but not stored; the caller decides where it
      // goes.
      answer(FileEntry(UUID.generate, part.filename, part.contentType.getOrElse("application/octet-stream"), java.nio.file.Files.readAllBytes(part.ref.file.toPath)))
    }

}
