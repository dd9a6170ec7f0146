/*
 * Serves the extractor registry and the extraction workflow: registering extractors, reporting
 * their details and addresses, storing uploaded or fetched files, and submitting files or datasets
 * to extractors. Stored files live in Files. Submissions go through ExtractionRequests.submit,
 * which logs the request, marks each named extractor submitted and publishes the job. When no
 * names are given, submit picks every extractor whose input types accept the file's content type.
 */
package api

import models.UUID
import play.api.libs.json.{ JsArray, JsObject, Json }
import play.api.mvc.{ Action, AnyContent, Controller, Request }
import services.{ ExtractionRequests, Extractors, FileEntry, Files }

class Extractions extends Controller {

  def addExtractorInfo() = Action { request =>
    required[String](request, "name") { name =>
      // The whole JSON body becomes the info and replaces any earlier registration under the same
      // name, while the client address is added to that name's set.
      Extractors.register(name, request.body.asJson.get.as[JsObject], request.remoteAddress)
      Ok(Json.obj("name" -> name))
    }
  }

  def listExtractors() = Action(Ok(JsArray(Extractors.infos.values.toSeq)))

  def getExtractorInfo(name: String) = Action(Extractors.infos.get(name).fold(NotFound(reason("no such extractor")))(Ok(_)))

  def getExtractorNames() = Action(Ok(Json.toJson(Extractors.infos.keys.toSeq)))

  def getExtractorInputTypes() = Action(Ok(Json.toJson(Extractors.infos.values.toSeq.flatMap(Extractors.inputTypes).distinct)))

  def getExtractorServersIP() = Action(Ok(Json.toJson(Extractors.servers.values.flatten.toSeq.distinct)))

  /**
   * count is the number of distinct addresses, since each name keeps a set.
   */
  def getExtractorDetails() = Action(Ok(JsArray(Extractors.servers.toSeq.map { case (name, addresses) =>
    Json.obj("name" -> name, "ips" -> addresses, "count" -> addresses.size)
  })))

  def uploadExtract(showPreviews: String, extract: Boolean) = Action(parse.multipartFormData) { request =>
    upload(request) { file =>
      Files.save(file)
      // showPreviews is logged exactly as given; the extractors are chosen by content type.
      if (extract) ExtractionRequests.submit(file, request.remoteAddress, showPreviews = Some(showPreviews))
      Ok(Json.obj("id" -> file.id))
    }
  }

  def uploadByURL(extract: Boolean) = Action { request =>
    required[String](request, "fileurl") { url =>
      val file = Files.fetch(url)
      if (extract) ExtractionRequests.submit(file, request.remoteAddress)
      Ok(Json.obj("id" -> file.id))
    }
  }

  def multipleUploadByURL() = Action { request =>
    required[Seq[String]](request, "fileurls") {
      case Seq() => BadRequest(reason("fileurls is empty"))
      case urls =>
        // Every fetched file is submitted, since there is no extract flag here; the dataset keeps
        // the ids in URL order.
        val ids = urls.map(Files.fetch(_)).map { file => ExtractionRequests.submit(file, request.remoteAddress); file.id }
        val dataset = UUID.generate
        Files.datasets(dataset) = ids
        Ok(Json.obj("dataset" -> dataset, "ids" -> ids))
    }
  }

  def submitFileToExtractor(file_id: UUID) = Action(request => withFile(file_id)(file => submit(request, Seq(file))))

  def submitDatasetToExtractor(ds_id: UUID) = Action { request =>
    // Ids whose files have since been deleted are dropped, so a dataset may submit fewer files
    // than it lists.
    Files.datasets.get(ds_id).fold(NotFound(reason("no such dataset")))(ids => submit(request, ids.flatMap(Files.all.get)))
  }

  /**
   * The body must name a registered extractor. The answer holds one logged request per file, so an
   * empty file list gives an empty array.
   */
  private def submit(request: Request[AnyContent], files: Seq[FileEntry]) = required[String](request, "extractor") { name =>
    if (!Extractors.infos.contains(name)) NotFound(reason("no such extractor"))
    else Ok(JsArray(files.map(ExtractionRequests.submit(_, request.remoteAddress, Seq(name)))))
  }

  def checkExtractorsStatus(id: UUID) = Action(withFile(id)(_ => Ok(Json.obj("status" -> ExtractionRequests.status(id)))))

  def checkExtractionsStatuses(id: UUID) = Action(withFile(id)(_ => Ok(Json.toJson(ExtractionRequests.statuses.getOrElse(id, Map[String, String]())))))

  def fetch(id: UUID) = Action(withFile(id) { file =>
    Ok(Json.obj("id" -> id, "name" -> file.name, "tags" -> file.tags, "metadata" -> ExtractionRequests.metadata.getOrElse[JsObject](id, Json.obj())))
  })

  /**
   * Copies under the same lock that submit holds while appending, so the copy is not taken
   * mid-append.
   */
  def getDTSRequests() = Action(Ok(JsArray(ExtractionRequests.requests.synchronized(ExtractionRequests.requests.toList))))

}
